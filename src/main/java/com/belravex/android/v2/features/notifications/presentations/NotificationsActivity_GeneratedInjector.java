/*
 * Declares one method that injects members into a NotificationsActivity.
 */
package com.belravex.android.v2.features.notifications.presentations;

public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
