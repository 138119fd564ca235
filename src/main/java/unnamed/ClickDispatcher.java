/*
 * Routes a click to one of four panel actions, chosen by the type fixed at construction and
 * applied to the object, which each case casts to Panel.
 */
package unnamed;

import android.view.View;

import app.lib.ui.widget.panel.Panel;
import app.lib.ui.widget.panel.toggle.ToggleAnimator;

// Shared click listener; the type selects which action of the target panel is triggered.
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object; a non-Panel value fails with ClassCastException only when clicked.
     */
    public final Object object;

    public ClickDispatcher(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ToggleAnimator toggle = ((Panel) object).toggle;
                // Animates toward the opposite state: checked goes to 0, unchecked to 1.
                toggle.animateTo(toggle.checked ? 0.0F : 1.0F);
                break;
            case 1:
                Panel owner = (Panel) object;
                if (owner.expanded) {
                    owner.controller.collapse();
                } else {
                    owner.controller.expand();
                }
                break;
            case 2:
                Panel owner1 = (Panel) object;
                // Forwards to the panel's listener, passing the panel's view instead of v.
                owner1.primaryClickListener.onClick(owner1.primaryView);
                break;
            case 3:
                Panel owner2 = (Panel) object;
                owner2.secondaryClickListener.onClick(owner2.secondaryView);
                break;
            default:
                // Any type outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
