/*
 * Shows the response's "text" field in the given TextView and makes the view visible only when
 * that text is present and non-empty. Errors and missing or empty text leave the view untouched,
 * including its visibility.
 */
package app.base;

import android.view.View;
import android.widget.TextView;

import android.app.Activity;

import app.review.ResponseCallback;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TextResponseHandler implements ResponseCallback {

    public final TextView textView;

    public TextResponseHandler(Activity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onError(VolleyError error) { }

    @Override
    public void onSuccess(JSONObject response) {
        String text = null;
        try {
            text = response.getString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (text != null && !text.isEmpty()) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
