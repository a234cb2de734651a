package zalviria.keys;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real ViewAnimator run: Robolectric's own shadow keeps the shown child apart from the one
 * TextSwitcher.setText writes into, so every second advice would land in the hidden view.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup
{
}
