// Stand-in for the crash-reporting service's add-on kit, which the Application passes to the kit
// host at start; it loads after the main kit (com.b.a.CrashReportingKit) it depends on and does no work here.
package com.b.a.a;

import app.kit.core.Kit;
import app.kit.core.services.concurrency.DependsOn;

@DependsOn({com.b.a.CrashReportingKit.class})
public class CrashReportingAddOnKit extends Kit {
    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String getIdentifier() {
        return "com.b.a.a";
    }

    @Override
    protected Object load() {
        return null;
    }
}
