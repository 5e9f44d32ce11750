/*
 * Holds a notification's context, title, text, id and flags, copied once from a Builder into final
 * fields. Only the NotificationConfig can change later, through setConfig. Get the Builder from
 * create, chain its setters and call build.
 */
package app.notification;

import android.content.Context;

import app.organizer.NotificationConfig;

/** A plain app notification (title, text, id, flags) and the config that says which kind it is. */
public class NotificationBuilder {

    final Context context;
    final String title;
    final String text;
    final int id;
    final int flags;
    NotificationConfig config;

    /**
     * The config is not set here; it stays null until setConfig is called.
     */
    private NotificationBuilder(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.text = builder.text;
        this.id = builder.id;
        this.flags = builder.flags;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public void setConfig(NotificationConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String text;
        /**
         * An unset id or flags value stays 0, and an unset title or text stays null; build does no
         * checks.
         */
        private int id;
        private int flags;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public NotificationBuilder build() {
            return new NotificationBuilder(this);
        }
    }
}
