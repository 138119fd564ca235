/*
 * Carries a result code and an optional Intent across process boundaries as a Parcelable. CREATOR
 * rebuilds it through the Parcel constructor, which must read the fields in the same order that
 * writeToParcel writes them.
 */
package app.activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class ActivityResult implements Parcelable {
    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        public ActivityResult createFromParcel(Parcel source) {
            return new ActivityResult(source);
        }

        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
    public final Intent data;
    public final int resultCode;

    // Only RESULT_OK and RESULT_CANCELED are printed by name, and any other code prints as its
    // number. For example, code 5 with no data gives "ActivityResult{resultCode=5, data=null}".
    public String toString() {
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        String str;
        if (resultCode != Activity.RESULT_OK) {
            str = resultCode != Activity.RESULT_CANCELED ? String.valueOf(resultCode) : "RESULT_CANCELED";
        } else {
            str = "RESULT_OK";
        }
        builder.append(str);
        builder.append(", data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // The layout is resultCode, then a 0/1 presence flag, then the Intent only when the flag
        // is 1. The flag is what lets a null Intent come back as null.
        dest.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel source) {
        this.resultCode = source.readInt();
        this.data = source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source);
    }
}
