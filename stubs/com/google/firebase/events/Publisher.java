// Stand-in for the event publisher type of the Firebase components runtime.
package com.google.firebase.events;

public interface Publisher {
}
