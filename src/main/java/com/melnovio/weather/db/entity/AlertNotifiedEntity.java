/*
 * Room entity for table alert_notified that holds a single column, alertId, which is its non-null
 * primary key, so each alert id fits in at most one row.
 */
package com.melnovio.weather.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "alert_notified")
public class AlertNotifiedEntity {
  /**
   * 每个预警 alertId 是唯一的, 一个预警只应通知一次
   */
  @PrimaryKey
  @NonNull
  public String alertId;

  /**
   * Room builds rows through this constructor, matching the parameter name alertId to the column
   * of the same name, because the class has no no-argument constructor.
   */
  public AlertNotifiedEntity(@NonNull String alertId) {
    this.alertId = alertId;
  }

  @NonNull
  public String getAlertId() {
    return alertId;
  }

  public void setAlertId(@NonNull String alertId) {
    this.alertId = alertId;
  }
}
