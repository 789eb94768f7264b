/*
 * Adapts the s3_2 interface onto one k2_2 delegate. Methods that return a list, map, long or int
 * call the delegate directly and return its result. The void methods wrap their arguments and the
 * delegate in a new command object and pass it to delegate.b. The String methods make a fresh o0_2
 * receiver, pass it inside a command to delegate.b, and return what the receiver's d0 yields.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import r5.d1_2;
import r5.e1_2;
import r5.j1_2;
import r5.k1_2;
import r5.k2_2;
import r5.m1_2;
import r5.n1_2;
import r5.o0_2;
import r5.p1_2;
import r5.q1_2;
import r5.x1_2;

import w5.s3_2;

public final class MeasurementBridge
        implements s3_2
{
    /**
     * Set once by the constructor; every method goes through this one delegate.
     */
    public final k2_2 delegate;
    
    public MeasurementBridge(k2_2 paramDelegate) {
        delegate = paramDelegate;
    }
    
    @Override
    public final List d(String paramString1, String paramString2) {
        return delegate.f(paramString1, paramString2);
    }
    
    @Override
    public final String e() {
        k2_2 localDelegate = delegate;
        // A new receiver is made on each call, so separate calls never read each other's result.
        o0_2 localReceiver = new o0_2();
        localDelegate.b(new n1_2(localDelegate, localReceiver));
        // e passes 50 to d0, while k, g and j pass 500.
        return localReceiver.d0(50L);
    }
    
    @Override
    public final void i(String paramString1, String paramString2, Bundle paramBundle) {
        k2_2 localDelegate = delegate;
        // Nothing is returned, so the caller gets no result back from the delegate.
        localDelegate.b(new x1_2(localDelegate, paramString1, paramString2, paramBundle));
    }
    
    @Override
    public final String k() {
        k2_2 localDelegate = delegate;
        o0_2 localReceiver = new o0_2();
        localDelegate.b(new m1_2(localDelegate, localReceiver));
        return localReceiver.d0(500L);
    }
    
    @Override
    public final Map f(String paramString1, String paramString2, boolean paramBoolean) {
        // The boolean is passed through unchanged alongside both strings.
        return delegate.g(paramString1, paramString2, paramBoolean);
    }
    
    @Override
    public final void h(Bundle paramBundle) {
        k2_2 localDelegate = delegate;
        localDelegate.b(new d1_2(localDelegate, paramBundle));
    }
    
    @Override
    public final long b() {
        return delegate.d();
    }
    
    @Override
    public final String g() {
        k2_2 localDelegate = delegate;
        o0_2 localReceiver = new o0_2();
        localDelegate.b(new q1_2(localDelegate, localReceiver));
        return localReceiver.d0(500L);
    }
    
    @Override
    public final void c(String paramString1, String paramString2, Bundle paramBundle) {
        k2_2 localDelegate = delegate;
        localDelegate.b(new e1_2(localDelegate, paramString1, paramString2, paramBundle));
    }
    
    @Override
    public final int r(String paramString) {
        return delegate.c(paramString);
    }
    
    @Override
    public final String j() {
        k2_2 localDelegate = delegate;
        o0_2 localReceiver = new o0_2();
        localDelegate.b(new p1_2(localDelegate, localReceiver));
        return localReceiver.d0(500L);
    }
    
    @Override
    public final void a(String paramString) {
        k2_2 localDelegate = delegate;
        localDelegate.b(new j1_2(localDelegate, paramString));
    }
    
    @Override
    public final void p0(String paramString) {
        k2_2 localDelegate = delegate;
        localDelegate.b(new k1_2(localDelegate, paramString));
    }
}
