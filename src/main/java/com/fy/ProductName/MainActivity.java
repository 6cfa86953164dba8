/*
 * Connects a Unity game activity to Google Play Games sign-in, leaderboards and events, and
 * exposes string-returning helpers for ad settings, ad info, app meta-data and an EU-country
 * check. Silent sign-in runs on create and on every resume; success passes the account to
 * onConnected, which builds the shared client fields, while failure calls onDisconnected, which
 * nulls two of them. Leaderboard display and score posting read that shared sign-in state. The ad
 * helpers join JSON fields into "|"-separated strings and return a fixed default ("" or "0") when
 * reading or parsing fails, so callers must check for that value.
 */
package com.fy.ProductName;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.feiyue.nsdk.FYGameSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Unlike the config the SDK returns, this fallback wraps unityAd and admob inside an outer
     * "adParams" object, so getAdsID unwraps that key only on its fallback path.
     */
    public static final String DefaultAdParams = "{\"adParams\":{\"admob\":{\"appId\":\"YOUR_ADMOB_APP_ID\",\"banner\":\"YOUR_BANNER_AD_UNIT_ID\",\"insertScreen\":\"YOUR_INTERSTITIAL_AD_UNIT_ID\",\"rewardedVideo\":\"YOUR_REWARDED_AD_UNIT_ID\"},\"unityAd\":{\"gameId\":\"YOUR_UNITY_GAME_ID\"}}}";

    /**
     * Filled once by the static block and then only read, by isEU.
     */
    static Set<String> set;
    private static final String TAG = "TanC";

    /**
     * onConnected sets all three clients; onDisconnected nulls only the players and leaderboards
     * clients, so mEventsClient keeps the last signed-in account's client.
     */
    private PlayersClient mPlayersClient;
    private EventsClient mEventsClient;
    LeaderboardsClient mLeaderboardsClient;

    /**
     * Only RC_SIGN_IN is handled in onActivityResult; the leaderboard screen's result falls
     * through unhandled.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_UNUSED = 5001;


    static {
        // isEU compares only the country after "_" in each "language_country" key. Repeated add
        // calls are no-ops in a HashSet.
        set = new HashSet<>();
        set.add("de_AT"); // 'Austria'
        set.add("fr_BE"); // 'Belgium'
        set.add("nl_BE"); // 'Belgium'
        set.add("bg_BG"); // 'Bulgaria'
        set.add("hr_HR"); // 'Croatia'
        set.add("el_CY"); // 'Cyprus'
        set.add("cs_CZ"); // 'Czech Republic'
        set.add("da_DK"); // 'Denmark'
        set.add("da_FO"); // 'Faroe Islands'
        set.add("da_GL"); // 'Greenland'
        set.add("et_EE"); // 'Estonia'
        set.add("fi_FI"); // 'Finland'
        set.add("fr_FR"); // 'France'
        set.add("fr_PM"); // 'St. Pierre and Miquelon'
        set.add("fr_AN"); // 'Netherlands Antilles';
        set.add("fr_AN"); // 'Netherlands Antilles';
        set.add("fr_ANT"); // 'Netherlands Antilles';
        set.add("fr_ANT"); // 'Netherlands Antilles';
        set.add("fr_WF"); // 'Wallis and Futurna';
        set.add("fr_NC"); // 'New Caledonia';
        set.add("fr_PF"); // 'French Polynesia';
        set.add("fr_IO"); // 'British Indian Ocean Territory';
        set.add("fr_BIOT"); // 'British Indian Ocean Territory'
        set.add("de_DE"); // 'Germany'
        set.add("el_GR"); // 'Greece'
        set.add("hu_HU"); // 'Hungary'
        set.add("en_IE"); // 'Ireland'
        set.add("it_IT"); // 'Italy'
        set.add("lv_LV"); // 'Latvia'
        set.add("lt_LT"); // 'Lithuania'
        set.add("fr_LU"); // 'Luxembourg'
        set.add("mt_MT"); // 'Malta'
        set.add("nl_NL"); // 'Netherlands'
        set.add("pl_PL"); // 'Poland'
        set.add("pt_PT"); // 'Portugal'
        set.add("ro_RO"); // 'Romania'
        set.add("sk_SK"); // 'Slovakia'
        set.add("sl_SI"); // 'Slovenia'
        set.add("es_ES"); // 'Spain'
        set.add("sv_SE"); // 'Sweden'
        set.add("en_GB"); // 'United Kingdom'
        set.add("en_GB"); // 'United Kingdom'
        set.add("en_GI"); // 'Gibraltar'
        set.add("en_KY"); // 'Cayman Islands'
        set.add("en_CYM"); // 'Cayman Islands'
        set.add("en_VG"); // 'British Virgin Islands'
        set.add("en_GI"); // 'Gibraltar'
        set.add("en_MS"); // 'Montserrat'
        set.add("en_TC"); // 'Turks and Caicos Islands'
        set.add("en_FK"); // 'Falkland Islands (Malvinas)'
        set.add("is_IS"); // 'Iceland'
        set.add("de_LI"); // 'Liechtenstein'
        set.add("nb_NO"); // 'Norway'
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's player setup in the superclass must run first; the SDK is then initialised with
        // this activity before sign-in, because getAdsID and getImageUrl read from it.
        super.onCreate(savedInstanceState);
        FYGameSdk.getInstance().init(this,false);
        // onResume also calls signInSilently, so on a cold start two silent sign-in requests are
        // made, each ending in onConnected or onDisconnected.
        signInSilently();
    }

    /**
     * Unlike signInSilently, a successful result here is only held in a local variable and never
     * reaches onConnected, so the client fields are not updated.
     */
    private void signIn(){

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient
                .silentSignIn()
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                                if (task.isSuccessful()) {
                                    GoogleSignInAccount signedInAccount = task.getResult();
                                }
                            }
                        });

    }

    /**
     * Only starts sign-out and ignores its result; the client fields stay set until a later silent
     * sign-in fails.
     */
    private void signOut(){
        Log.d(TAG, "signOut()");

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(
                this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                }
        );

    }

    /**
     * Checks only the cached last account, without a network call, so it can be true while that
     * account's access has lapsed.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    public void showLeaderboard(){
        // When signed out, this call only starts the sign-in prompt, whose result arrives as
        // RC_SIGN_IN. A later call opens the board once sign-in has succeeded.
        if (!isSignedIn()) {
            startActivityForResult(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .getSignInIntent(), RC_SIGN_IN);
        } else {

            Log.d("showLeaderboard:","showLeaderboard: ");
            // Builds a fresh client from the last account instead of using mLeaderboardsClient, so
            // the board can open before onConnected has run; the board ID is the same string
            // resource postScoreToLeaderboard uses.
            Games.getLeaderboardsClient(
                    this,
                    GoogleSignIn.getLastSignedInAccount(this))
                    .getLeaderboardIntent(
                            getString(R.string.leaderboard))
                    .addOnSuccessListener(
                            new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_LEADERBOARD_UI);
                                }
                            });
        }
    }

    /**
     * The score arrives as a decimal string, e.g. "1234" is submitted as 1234L; text that is not a
     * long makes Long.parseLong throw NumberFormatException to the caller.
     */
    public  void postScoreToLeaderboard(String bestScore) {
        Log.d("postLeaderScore:"," "+bestScore);
        // While no client is held (before onConnected or after onDisconnected) the score is
        // dropped without notice.
        if (mLeaderboardsClient != null) {
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard),
                    Long.parseLong(bestScore));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs after returning from any screen, including the interactive sign-in prompt, so
        // the clients are rebuilt for whichever account is now signed in.
        signInSilently();
    }

    private void signInSilently() {
        Log.d(TAG, "start signInSilently: ");

        GoogleSignInClient signInClient = GoogleSignIn.getClient( this,GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        // Binding the listener to this activity means the Tasks API drops the callback if the
        // activity stops before sign-in completes.
        signInClient.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signIn  isSuccessful ");
                    GoogleSignInAccount signedInAccount = task.getResult();
                    onConnected(signedInAccount);
                } else {

                    Log.d(TAG, "signIn  fail ");
                    onDisconnected();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // getResult(ApiException.class) rethrows the sign-in failure as ApiException,
            // including a cancelled prompt, which leads to the dialog below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                // A null or empty message is replaced so the dialog never shows blank text.
                if (message == null || message.isEmpty()) {
                    message = "sign error";
                }
                onDisconnected();
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        // The clients must be assigned before loadAndPrintEvents runs, because it reads
        // mEventsClient.
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mEventsClient = Games.getEventsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {
                if (task.isSuccessful()) {
                    // The display name and error are only kept in locals; nothing here stores or
                    // shows them.
                    String displayName = task.getResult().getDisplayName();

                } else {
                    Exception e = task.getException();

                }
            }
        });
        loadAndPrintEvents();
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    private void loadAndPrintEvents() {
        // load(true) asks for fresh event data from the server rather than the local cache; a
        // failed load is ignored.
        mEventsClient.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onSuccess(AnnotatedData<EventBuffer> eventBufferAnnotatedData) {
                EventBuffer eventBuffer = eventBufferAnnotatedData.get();
                int count = 0;
                // A null buffer leaves count at 0, so the loop below is skipped and no get(i) is
                // made on it.
                if (eventBuffer != null) {
                    count = eventBuffer.getCount();
                }
                Log.i(TAG, "number of events: " + count);
                for (int i = 0; i < count; i++) {
                    Event event = eventBuffer.get(i);
                    Log.i(TAG, "event: " + event.getName() + " -> " + event.getValue());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }


    /**
     *  这一次返回的值格式为 gameid|inserscreen|rewardedVideo|banner
     *  通过|加以区分，顺序不可改变
     */

    public String getAdsID() {
        // Stays "" only if both parse paths throw, since the outer catch wraps the fallback too.
        String ret = "";
        try {
            Log.d("test", "DefaultAdParams " + DefaultAdParams);

            StringBuilder sb = new StringBuilder();
            // The SDK config is expected to hold unityAd and admob at its top level; a null
            // string, bad JSON or any missing key throws and switches to the built-in default. An
            // example result is "G|I|R|B" for gameId G, insertScreen I, rewardedVideo R and banner
            // B.
            String jsonStr = FYGameSdk.getInstance().getGameConfig("adParams");
            try {
                JSONObject json = new JSONObject(jsonStr);
                JSONObject unityAd = json.getJSONObject("unityAd");
                JSONObject admob = json.getJSONObject("admob");
                String gameId = unityAd.getString("gameId");
                String insertScreen = admob.getString("insertScreen");
                String rewardedVideo = admob.getString("rewardedVideo");
                String banner = admob.getString("banner");
                // The builder is empty when the fallback runs, because an exception can only come
                // from the reads above, before any append.
                sb.append(gameId).append("|").append(insertScreen).append("|")
                        .append(rewardedVideo).append("|").append(banner);

            } catch (Exception e) {
                JSONObject defaultAdParams = new JSONObject(DefaultAdParams);
                defaultAdParams = defaultAdParams.getJSONObject("adParams");
                JSONObject unityAd = defaultAdParams.getJSONObject("unityAd");
                JSONObject admob = defaultAdParams.getJSONObject("admob");
                String gameId = unityAd.getString("gameId");
                String insertScreen = admob.getString("insertScreen");
                String rewardedVideo = admob.getString("rewardedVideo");
                String banner = admob.getString("banner");
                sb.append(gameId).append("|").append(insertScreen).append("|")
                        .append(rewardedVideo).append("|").append(banner);
            }
            ret = sb.toString();
            Log.d("test", "ad params " + ret);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * 这次返回的值格式为 imgurl|h5url|closeads
     * 同样是通过|加以区分
     */
    public String getImageUrl(){
        // "0" is returned in audit mode and on any failure, so callers can tell it apart from a
        // real "url|url|flag" result.
        String ret = "0";
        try {
            if (FYGameSdk.getInstance().isAudit()) {
                Log.d("test", "isAudit " + FYGameSdk.getInstance().isAudit());
            } else {
                StringBuilder sb = new StringBuilder();
                // The info JSON must hold strings under "a" and "b" and an int under "c"; e.g.
                // a="x", b="y", c=1 gives "x|y|1".
                String jsonStr = FYGameSdk.getInstance().getAInfo();
                JSONObject json = new JSONObject(jsonStr);
                String imgUrl = json.getString("a");
                String url = json.getString("b");
                int hasClose = json.getInt("c");
                sb.append(imgUrl).append("|").append(url).append("|")
                        .append(hasClose);
                ret = sb.toString();

                Log.d("test", "ad info " + ret);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public String getUmengID(){
        // Can come back null when getMetaData finds the bundle but no string under the key; "" is
        // forced only when an exception is caught here.
        String id = "";
        try {
            id = getMetaData(this, "umeng_id_key");
            Log.d("test", "umengid " + id);
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        return id;
    }
    /**
     * Returns "" when the manifest has no meta-data bundle or lookup fails; Bundle.getString
     * returns null when the key is missing or not a string, and that null is passed on.
     */
    public static String getMetaData(Context context, String key) {
        String val = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = appinfo.metaData;
            if (metaData != null) {
                val = metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * The result is "1" when the default locale's country is that of a "language_country" key in
     * set, else "0". The value starts at "1", so an exception also yields "1".
     */
    public  String isEU(){
        String ret = "1";
        try {
            // getCountry returns an upper-case region code, or "" when the default locale has no
            // country.
            String countryStr = Locale.getDefault().getCountry();
            // The country is case sensitive and matched after "_", so de/AT and en/AT both match
            // "de_AT". An empty country never matches.
            boolean inSet = false;
            for (String key : set) {
                // The loop does not stop early; |= keeps inSet true once any key has matched, so
                // later keys cannot reset it.
                inSet |= key.endsWith("_" + countryStr);
            }
            if (inSet) {
                ret = "1";
            } else {
                ret = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
