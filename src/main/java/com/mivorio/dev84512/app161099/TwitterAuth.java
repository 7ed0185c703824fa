/*
 * Keeps the OAuth state for the Twitter screens: an access token stored in private shared
 * preferences, and a twitter4j client built from the consumer key and secret in string resources.
 * Sign-in takes two calls on the same instance, authorizationUrl and then authorize, because the
 * request token lives only in a field between them. Once authorize has stored the token,
 * isAuthorized is true for every later instance, and each constructor loads the stored pair into
 * its client.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The app's Twitter sign-in: authorized once an access token is stored, which it hands to
 * twitter4j. The API's addresses are twitter4j's own settings (twitter4j.* system properties).
 */
final class TwitterAuth {
    private static final String TOKEN = "accessToken";
    private static final String TOKEN_SECRET = "accessTokenSecret";
    private final SharedPreferences prefs;
    final Twitter twitter;
    private RequestToken requestToken;

    TwitterAuth(Context context) {
        prefs = context.getSharedPreferences("com.mivorio.dev84512.app161099.twitter", Context.MODE_PRIVATE);
        twitter = new TwitterFactory(new ConfigurationBuilder()
                .setOAuthConsumerKey(context.getString(R.string.twitter_consumer_key))
                .setOAuthConsumerSecret(context.getString(R.string.twitter_consumer_secret)).build()).getInstance();
        // Restores a token saved by an earlier authorize, so the client is authorized without
        // another sign-in.
        if (isAuthorized()) {
            twitter.setOAuthAccessToken(new AccessToken(prefs.getString(TOKEN, ""), prefs.getString(TOKEN_SECRET, "")));
        }
    }

    boolean isAuthorized() {
        // Only the token key is checked; authorize always writes it together with its secret.
        return prefs.contains(TOKEN);
    }

    /** Gets a request token for the callback and returns the URL where the user authorizes it. */
    String authorizationUrl(String callbackUrl) throws TwitterException {
        requestToken = twitter.getOAuthRequestToken(callbackUrl);
        return requestToken.getAuthorizationURL();
    }

    /** Trades the request token and the callback's verifier for the access token, and stores it. */
    void authorize(String verifier) throws TwitterException {
        AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
        prefs.edit().putString(TOKEN, accessToken.getToken()).putString(TOKEN_SECRET, accessToken.getTokenSecret()).commit();
    }
}
