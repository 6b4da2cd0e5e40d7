/*
 * A predicate on Android views; in the tests a view matches while it has focus.
 */
package views;

import android.view.View;

public interface ViewMatcher {
    boolean matches(View view);
}
