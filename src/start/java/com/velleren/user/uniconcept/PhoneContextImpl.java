package com.velleren.user.uniconcept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Makes the Robolectric host hand a registered receiver the context it was registered on, as a
 * phone does: for an activity that is the activity itself, not its base ContextImpl. The screens'
 * connectivity receivers build their adapters from that context. Named in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class PhoneContextImpl extends ShadowContextImpl {
    @RealObject
    Context real;

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context outer = ReflectionHelpers.callInstanceMethod(real, "getOuterContext");
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        return ReflectionHelpers.callInstanceMethod(instrumentation, "registerReceiver",
                ClassParameter.from(BroadcastReceiver.class, receiver),
                ClassParameter.from(IntentFilter.class, filter),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(Context.class, outer));
    }
}
