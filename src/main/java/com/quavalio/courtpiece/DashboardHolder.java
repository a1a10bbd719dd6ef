/*
 * Holds a dashboard reference under the StateMarker type and adds no behaviour of its own.
 */
package com.quavalio.courtpiece;

final class DashboardHolder implements StateMarker {

    private Dashboard dashboard;

    DashboardHolder(final Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
