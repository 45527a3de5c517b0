// Stand-in for the NIM chat SDK's AbortableFuture interface (the answer of a login, an upload or a download).
package com.netease.nimlib.sdk;

/**
 * This stub declares no abort(), unlike the NIM SDK's AbortableFuture, which lets a caller cancel
 * a login, upload or download that is still running.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
