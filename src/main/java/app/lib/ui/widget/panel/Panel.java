/*
 * Wires an expandable panel. The constructor reads whether the content starts visible, then gives
 * the toggle, header, primary and secondary views each a ClickDispatcher tagged 0 to 3 and holding
 * this panel. Controller changes the content's visibility and the expanded flag together, so the
 * two stay in step as long as visibility changes only through it.
 */
package app.lib.ui.widget.panel;

import android.view.View;

import app.lib.ui.widget.panel.toggle.ToggleAnimator;
import unnamed.ClickDispatcher;

/**
 * An expandable panel: a header that expands and collapses the content, a toggle, and a primary
 * and a secondary view that run the caller's listeners.
 */
public class Panel {

    public final View content;
    public final ToggleAnimator toggle;
    public final View primaryView;
    public final View.OnClickListener primaryClickListener;
    public final View secondaryView;
    public final View.OnClickListener secondaryClickListener;
    public final Controller controller = new Controller();
    /**
     * Starts from the content's visibility, so content that starts INVISIBLE or GONE counts as
     * collapsed.
     */
    public boolean expanded;

    public Panel(View header, View content, ToggleAnimator toggle,
                 View primaryView, View.OnClickListener primaryClickListener,
                 View secondaryView, View.OnClickListener secondaryClickListener) {
        this.content = content;
        this.toggle = toggle;
        this.primaryView = primaryView;
        this.primaryClickListener = primaryClickListener;
        this.secondaryView = secondaryView;
        this.secondaryClickListener = secondaryClickListener;
        expanded = content.getVisibility() == View.VISIBLE;
        toggle.view.setOnClickListener(new ClickDispatcher(0, this));
        header.setOnClickListener(new ClickDispatcher(1, this));
        primaryView.setOnClickListener(new ClickDispatcher(2, this));
        secondaryView.setOnClickListener(new ClickDispatcher(3, this));
    }

    /**
     * Inner class, so it writes the enclosing panel's content and expanded fields; the one
     * instance is held in controller.
     */
    public class Controller {

        public void expand() {
            content.setVisibility(View.VISIBLE);
            expanded = true;
        }

        public void collapse() {
            content.setVisibility(View.GONE);
            expanded = false;
        }
    }
}
