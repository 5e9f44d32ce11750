package zw.policy;

/** A remote-configured alert policy: its switch and event code, set by the subclass from the config. */
public abstract class Policy {
    protected boolean backSwitch;
    protected int policyCode;

    protected abstract boolean isEnabled();

    protected abstract boolean isSupported();
}
