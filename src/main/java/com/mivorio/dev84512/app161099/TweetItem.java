/*
 * Wraps one tweet from either a twitter4j Status or a Tweet, together with a thumbnail URL; where
 * a getter reads both, the Status is checked first. Getters return empty strings or -1 when
 * neither source is set. The URL and share-text builders return empty unless isPresent is true.
 * The constructor sets only status, so tweet stays null unless it is assigned directly.
 */
package com.mivorio.dev84512.app161099;

import twitter4j.Status;
import twitter4j.Tweet;
import twitter4j.User;

public final class TweetItem {
    final String thumbUrl;
    Status status;
    Tweet tweet;

    public TweetItem(Status status, String thumbUrl) {
        this.status = status;
        this.thumbUrl = thumbUrl;
        this.tweet = null;
    }

    /**
     * With asUri true this builds an app deep link from the id; otherwise it builds the mobile web
     * URL, which ends in bob/status/42 for screen name bob and id 42.
     */
    public final String getTweetUrl(boolean asUri) {
        long tweetId = 0;
        String url = "";
        if (this.isPresent()) {
            String screenName = this.getScreenName();
            tweetId = this.getId();
            if (asUri) {
                url = "twitter://tweet?status_id=" + tweetId;
            } else {
                url = "https://mobile.twitter.com/" + screenName + "/status/" + tweetId;
            }
        }
        return url;
    }

    public final boolean isPresent() {
        boolean present = false;
        if (this.status != null || this.tweet != null) {
            present = true;
        }
        return present;
    }

    /**
     * -1 marks an item with neither a Status nor a Tweet.
     */
    public final long getId() {
        long id = -1;
        if (this.status != null) {
            id = this.status.getId();
        } else if (this.tweet != null) {
            id = this.tweet.getId();
        }
        return id;
    }

    public final String getUserUrl(boolean asUri) {
        String url = "";
        if (this.isPresent()) {
            if (asUri) {
                url = "twitter://user?screen_name=" + this.getScreenName();
            } else {
                url = "https://mobile.twitter.com/" + this.getScreenName();
            }
        }
        return url;
    }

    /**
     * Only a Status supplies a display name, so an item holding just a Tweet returns empty here.
     */
    public final String getUserName() {
        String userName = "";
        if (this.status != null) {
            User user = this.status.getUser();
            if (user != null) {
                userName = user.getName();
            }
        }
        return userName;
    }

    /**
     * A Status with no user yields an empty screen name, even if a Tweet is also set, because the
     * Tweet branch is not reached.
     */
    public final String getScreenName() {
        String screenName = "";
        if (this.status != null) {
            User user = this.status.getUser();
            if (user != null) {
                screenName = user.getScreenName();
            }
        } else if (this.tweet != null) {
            screenName = this.tweet.getFromUser();
        }
        return screenName;
    }

    public final String getText() {
        String text = "";
        if (this.status != null) {
            text = this.status.getText();
        } else if (this.tweet != null) {
            text = this.tweet.getText();
        }
        return text;
    }

    public final String getShareText() {
        String shareText = "";
        if (this.isPresent()) {
            shareText = this.getText() + " -- " + this.getUserName() + " (@" + this.getScreenName() + ")";
        }
        return shareText;
    }
}
