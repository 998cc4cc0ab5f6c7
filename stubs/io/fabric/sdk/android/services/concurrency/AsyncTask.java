// Stand-in for Fabric's io.fabric.sdk.android.services.concurrency.AsyncTask (the Fabric SDK is not
// served by any registry).
package io.fabric.sdk.android.services.concurrency;

/**
 * Runs like android.os.AsyncTask: doInBackground on a background thread, then onPostExecute on the
 * main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
