/*
 * Mutable holder pairing an alert count with a state code, passed through events.
 */
package app.alertstate;

public class AlertState {
    public int alertCount;
    public int state;
}
