/*
 * Maps string keys to random request codes and routes activity results to the callbacks registered
 * under those keys. onActivityResult finds the key for a code, then either parses and delivers the
 * result at once or parks the raw ActivityResult in pendingResultsBundle when no callback is
 * present. register hands over anything parked for its key. unregister drops the callback and any
 * parked results, and frees the request code unless the key is still in registeredKeys.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.activityresult.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class ActivityResultRegistry {
    public static class RegisteredCallback<O> {
        public final ActivityResultCallback<O> callback;
        public final ActivityResultContract<?, O> contract;

        public RegisteredCallback(ActivityResultCallback<O> callback, ActivityResultContract<?, O> contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }

    public static class PendingCallback {
    }

    public Random random = new Random();
    /**
     * requestCodeToKey and keyToRequestCode are kept as inverses: register adds to both, and
     * unregister removes from both.
     */
    public final Map<Integer, String> requestCodeToKey = new HashMap();
    public final Map<String, Integer> keyToRequestCode = new HashMap();
    public final Map<String, PendingCallback> keyToCallback = new HashMap();
    public ArrayList<String> registeredKeys = new ArrayList();
    public final transient Map<String, RegisteredCallback<?>> callbackInfos = new HashMap();
    /**
     * Holds results already in output form, which register delivers as they are.
     * pendingResultsBundle differs: its raw results are parsed through the contract passed to
     * register.
     */
    public final Map<String, Object> pendingResults = new HashMap();
    public final Bundle pendingResultsBundle = new Bundle();

    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        String key = this.requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        // The key leaves registeredKeys before delivery, so a later unregister is free to release
        // its request code.
        this.registeredKeys.remove(key);
        RegisteredCallback callbackAndContract = this.callbackInfos.get(key);
        // With no callback, the result is kept raw so that the contract supplied at the next
        // register for this key can parse it.
        if (callbackAndContract == null || callbackAndContract.callback == null) {
            this.pendingResults.remove(key);
            this.pendingResultsBundle.putParcelable(key, new ActivityResult(resultCode, data));
            return true;
        }
        callbackAndContract.callback.onActivityResult(callbackAndContract.contract.parseResult(resultCode, data));
        return true;
    }

    public final <I, O> ActivityResultLauncher<I> register(final String key, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // A key keeps its request code across repeated registers; only a key without a code draws
        // a new one.
        Integer requestCode = this.keyToRequestCode.get(key);
        if (requestCode == null) {
            // nextInt yields 0 to 2147418111, so adding 65536 gives codes from 65536 up to
            // 2147483647 (Integer.MAX_VALUE) with no overflow. Draws repeat until a code not yet
            // mapped to a key turns up.
            int nextKey = this.random.nextInt(2147418112);
            while (true) {
                int rc = nextKey + 65536;
                if (!this.requestCodeToKey.containsKey(Integer.valueOf(rc))) {
                    requestCode = Integer.valueOf(rc);
                    break;
                }
                nextKey = this.random.nextInt(2147418112);
            }
            this.requestCodeToKey.put(requestCode, key);
            this.keyToRequestCode.put(key, requestCode);
        }
        // Registering again under the same key replaces the earlier callback and contract.
        this.callbackInfos.put(key, new RegisteredCallback<>(callback, contract));
        if (this.pendingResults.containsKey(key)) {
            Object pendingResult = this.pendingResults.get(key);
            this.pendingResults.remove(key);
            callback.onActivityResult((O) pendingResult);
        }
        ActivityResult pendingResultFromMap = this.pendingResultsBundle.getParcelable(key);
        if (pendingResultFromMap != null) {
            this.pendingResultsBundle.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResultFromMap.resultCode, pendingResultFromMap.data));
        }
        return new ActivityResultLauncher<I>() {
            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }
        };
    }

    public final void unregister(String key) {
        // A key still in registeredKeys keeps its request-code mapping, so a result arriving for
        // it can still be matched.
        if (!this.registeredKeys.contains(key)) {
            Integer requestCode = this.keyToRequestCode.remove(key);
            if (requestCode != null) {
                this.requestCodeToKey.remove(requestCode);
            }
        }
        this.callbackInfos.remove(key);
        if (this.pendingResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + this.pendingResults.get(key));
            this.pendingResults.remove(key);
        }
        if (this.pendingResultsBundle.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + this.pendingResultsBundle.getParcelable(key));
            this.pendingResultsBundle.remove(key);
        }
        PendingCallback pendingCallback = this.keyToCallback.get(key);
        if (pendingCallback != null) {
            throw null;
        }
    }
}
