// Stand-in for the crash-reporting service's main kit, which the Application hands to the kit
// host at start; with no service to report to, loading it does nothing.
package com.b.a;

import app.kit.core.Kit;

public class CrashReportingKit extends Kit {
    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String getIdentifier() {
        return "com.b.a";
    }

    @Override
    protected Object load() {
        return null;
    }
}
