/*
 * Robolectric tests for the small library pieces: the activity-result registry, parceling of
 * ActivityResult and ResultReceiver, and Panel's click wiring with ToggleAnimator. Each test
 * builds its objects directly, without an activity. State is checked through public fields such as
 * keyToRequestCode, registeredKeys, expanded and checked. CODE turns each result into a
 * "code:action" string, so a single list of strings records what the callbacks received and in
 * what order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.activityresult.ActivityResult;
import app.activityresult.ActivityResultLauncher;
import app.activityresult.ActivityResultRegistry;
import app.activityresult.contract.ActivityResultContract;
import app.lib.ui.widget.panel.Panel;
import app.lib.ui.widget.panel.toggle.ToggleAnimator;
import app.results.ResultReceiver;
import unnamed.ClickDispatcher;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * RESULT_OK (-1) with an intent whose action is "done" gives "-1:done"; RESULT_CANCELED (0)
     * with no intent gives "0:null".
     */
    static final ActivityResultContract<Void, String> CODE = new ActivityResultContract<Void, String>() {
        @Override
        public String parseResult(int resultCode, Intent intent) {
            return resultCode + ":" + (intent == null ? null : intent.getAction());
        }
    };

    /**
     * Writes the value into a fresh parcel, rewinds to position 0 so the creator reads from the
     * start, and builds a new object from it. Without the rewind, reading would begin after the
     * written data.
     */
    static <T extends android.os.Parcelable> T roundTrip(T value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /**
     * Request codes must be at least 65536 and differ per key. An unknown code such as 42 is
     * refused with false, and a known code parses the result and reaches the callback once.
     */
    @Test
    public void registryGivesEachKeyItsOwnCodeAndDeliversParsedResults() {
        ActivityResultRegistry registry = new ActivityResultRegistry() { };
        List<String> results = new ArrayList<>();
        registry.register("pick", CODE, results::add);
        registry.register("scan", CODE, results::add);
        int pick = registry.keyToRequestCode.get("pick");
        int scan = registry.keyToRequestCode.get("scan");
        assertTrue(pick >= 65536 && scan >= 65536);
        assertNotEquals(pick, scan);
        assertFalse(registry.onActivityResult(42, Activity.RESULT_OK, null));
        assertTrue(registry.onActivityResult(pick, Activity.RESULT_OK, new Intent("done")));
        assertEquals(List.of("-1:done"), results);
    }

    /**
     * Adding the key to registeredKeys by hand and then unregistering sets up a result that
     * arrives while nobody listens: onActivityResult still returns true. The first re-register
     * must receive that held result and the second must not, so the list holds exactly one entry.
     */
    @Test
    public void heldResultIsDeliveredOnceOnRegisterAndDroppedOnUnregister() {
        ActivityResultRegistry registry = new ActivityResultRegistry() { };
        List<String> results = new ArrayList<>();
        ActivityResultLauncher<Void> launcher = registry.register("pick", CODE, results::add);
        int code = registry.keyToRequestCode.get("pick");
        registry.registeredKeys.add("pick");
        launcher.unregister();
        assertTrue(registry.onActivityResult(code, Activity.RESULT_CANCELED, null));
        registry.register("pick", CODE, results::add);
        registry.register("pick", CODE, results::add);
        assertEquals(List.of("0:null"), results);

        // Second half: a result arriving after unregister(key) must not reach a later register, so
        // the count stays at one.
        registry.registeredKeys.add("pick");
        registry.unregister("pick");
        registry.onActivityResult(code, Activity.RESULT_OK, null);
        registry.unregister("pick");
        registry.register("pick", CODE, results::add);
        assertEquals(1, results.size());
    }

    @Test
    public void resultAndReceiverSurviveAParcel() {
        ActivityResult result = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("done")), ActivityResult.CREATOR);
        assertEquals("done", result.data.getAction());
        // toString names -1 as RESULT_OK but prints any other code, such as 5, as a number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(-1, null).toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", roundTrip(new ActivityResult(5, null), ActivityResult.CREATOR).toString());

        // A parcel holding only a null binder feeds the ResultReceiver constructor; assertSame
        // then requires the very same mReceiver reference after the round trip.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        ResultReceiver receiver = new ResultReceiver(empty);
        ResultReceiver back = roundTrip(receiver, ResultReceiver.CREATOR);
        assertSame(receiver.mReceiver, back.mReceiver);
    }

    /**
     * Content starts GONE, so the panel starts collapsed. Header taps expand and then collapse it.
     * Toggle taps slide the view to 40 and back to 0 once the looper has run the animation.
     * Primary and secondary taps reach their listeners in that order.
     */
    @Test
    public void panelDispatchesEachClickToItsAction() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        View header = new View(context), content = new View(context), toggle = new View(context);
        View primary = new View(context), secondary = new View(context);
        List<View> clicked = new ArrayList<>();
        content.setVisibility(View.GONE);
        Panel panel = new Panel(header, content, new ToggleAnimator(toggle, 40f), primary, clicked::add, secondary, clicked::add);
        header.performClick();
        assertTrue(panel.expanded);
        assertEquals(View.VISIBLE, content.getVisibility());
        header.performClick();
        assertEquals(View.GONE, content.getVisibility());
        toggle.performClick();
        // Runs the main looper a second ahead so the animator reaches its end value before
        // translation is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(panel.toggle.checked);
        assertEquals(40f, toggle.getTranslationX(), 0f);
        toggle.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, toggle.getTranslationX(), 0f);
        primary.performClick();
        secondary.performClick();
        assertEquals(List.of(primary, secondary), clicked);
        // Index 4 lies outside the four that Panel uses, and clicking a dispatcher built with it
        // is expected to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new ClickDispatcher(4, panel).onClick(primary));
    }
}
