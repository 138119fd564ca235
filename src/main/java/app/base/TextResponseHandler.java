package app.base;

import android.view.View;
import android.widget.TextView;

import com.ixdetia.app.activities.HomeActivity;

import app.review.ResponseCallback;
import core.net.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TextResponseHandler implements ResponseCallback {

    public final TextView textView;

    public TextResponseHandler(HomeActivity homeActivity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onError(ApiError error) { }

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
