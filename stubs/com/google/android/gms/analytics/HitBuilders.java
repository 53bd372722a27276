/*
 * Stand-in for the Google Analytics SDK (HitBuilders), which no registry serves here.
 * Only the members the app calls: an event hit is its category, action and label.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> campos = new HashMap<String, String>();

        public EventBuilder setCategory(String category) {
            campos.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            campos.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            campos.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(campos);
        }
    }
}
