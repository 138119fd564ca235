/*
 * Fills RecipeActivity's content view with the recipe text from the activity's "Content" extra,
 * turning keywords from the response into store search links. Each keyword from the response's
 * "Keywords" field found in the text is recorded in an ingredients array. A later tap on the text
 * view logs that array with the recipe title when online. onError does nothing, so a failed
 * request leaves the view as it was.
 */
package app.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixdetia.app.R;
import com.ixdetia.app.activities.RecipeActivity;

import app.review.NetworkUtils;
import app.review.ResponseCallback;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipeContentHandler implements ResponseCallback {

    public final Activity context;
    public final RecipeActivity recipeActivity;

    public RecipeContentHandler(RecipeActivity recipeActivity, Activity context) {
        this.recipeActivity = recipeActivity;
        this.context = context;
    }

    @Override
    public void onError(VolleyError error) { }

    @Override
    public void onSuccess(JSONObject response) {
        final String creation = recipeActivity.getIntent().getStringExtra("Content");
        String keywords = null;
        try {
            keywords = response.getString("Keywords");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keywords come one per line, split on CRLF: "Ginger\r\nHoney" gives ["Ginger", "Honey"].
        // A missing field leaves this null, and the text is then shown unchanged.
        String[] keywordsArr = keywords != null ? keywords.split("\r\n") : null;
        final JSONArray ingredients = new JSONArray();
        final String content;
        if(keywordsArr != null && keywordsArr.length > 0 && creation != null && !creation.isEmpty()) {
            // Line breaks become <br/> because the text is rendered as HTML at the end.
            String content2 = creation.replace("\r\n", "<br/>");
            for (String keyword : keywordsArr) {
                // Checks the exact, lowercase and uppercase forms, but the link step below matches
                // only the exact form. For example, "Ginger" against "ginger tea" is recorded as
                // an ingredient but gets no link.
                if(content2.contains(keyword) || content2.contains(keyword.toLowerCase()) || content2.contains(keyword.toUpperCase())) {
                    ingredients.put(keyword);
                }
                // The keyword is URL-encoded for the address and HTML-escaped for the visible link
                // text.
                String link = "<a href='https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=" + Uri.encode(keyword) + "'>" + TextUtils.htmlEncode(keyword) + "</a>";
                // keywords are literal text, not regular expressions; text inside a link already
                // inserted (its address or its words) is skipped
                content2 = content2.replaceFirst(Pattern.quote(keyword) + "(?![^<]*</a>)", Matcher.quoteReplacement(link));
            }
            // Each keyword links at most its first matching occurrence, in the order the keywords
            // were listed.
            content = content2;
        }
        else {
            content = creation;
        }
        TextView contentView = recipeActivity.findViewById(R.id.content);
        // The listener captures the ingredients array built for this response.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isOnline(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ingredientClicked", ingredients.toString());
                    bundle.putString("recipeTitle", recipeActivity.getIntent().getStringExtra("Title"));
                    recipeActivity.analytics.logEvent("recipe", bundle);
                }
            }
        });
        // LinkMovementMethod makes the inserted anchors tappable in the TextView.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(Html.fromHtml(content));
    }
}
