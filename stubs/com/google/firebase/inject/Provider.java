// Stand-in for the provider type of the Firebase components runtime (a lazily given instance).
package com.google.firebase.inject;

public interface Provider {
}
