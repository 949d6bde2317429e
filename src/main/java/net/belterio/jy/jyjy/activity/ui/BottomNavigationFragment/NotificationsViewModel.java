/*
 * ViewModel with no fields or methods of its own.
 */
package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {
}
