/*
 * List adapter that renders TweetItem rows. For each row it inflates the layout once and caches
 * the child views in a TweetViewHolder set as the row's tag, then on every bind it requests the
 * thumbnail from ImageLoader and fills in name and screen name. It also colours the mention,
 * hashtag and URL ranges in the tweet text and formats the creation time as a relative age or an
 * absolute date. Item ids are the tweet ids, and the adapter declares them stable.
 */
package com.mivorio.dev84512.app161099;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter
        extends ArrayAdapter {
    private Context context;
    private final LayoutInflater inflater;
    private ListView listView;
    private int rowLayoutId;
    private int nameId;
    private int screenNameId;
    private int descriptionId;
    private int dateId;
    private int thumbnailId;
    /**
     * Colour for entity spans; it comes from the secondary colour resource, or the fixed fallback
     * set in the constructor when that lookup fails.
     */
    private int linkColor;
    private Bitmap placeholder;
    private boolean showPlaceholder;
    /**
     * A drawable returned immediately is shown at once; otherwise the image is cleared and the
     * load is given a callback holding the view and URL.
     */
    private ImageLoader imageLoader;

    public TweetListAdapter(Context context, ArrayList list, ListView listView) {
        // The superclass gets the row layout and description id, but getView inflates and binds
        // every row itself.
        super(context, R.layout.twitter_list_row, R.id.twitter_description, list);
        this.placeholder = null;
        this.showPlaceholder = false;
        this.imageLoader = ImageLoader.create();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rowLayoutId = R.layout.twitter_list_row;
        this.nameId = R.id.twitter_name;
        this.screenNameId = R.id.twitter_screenname;
        this.descriptionId = R.id.twitter_description;
        this.dateId = R.id.twitter_date;
        this.thumbnailId = R.id.thumbnail;
        this.listView = listView;

        Resources resources = context.getResources();
        if (resources != null) {
            // On success the early return skips the fallback; null Resources or a missing colour
            // resource leaves the fixed fallback value.
            try {
                this.linkColor = resources.getColor(R.color.secondary_color);
                return;
            } catch (Resources.NotFoundException e ) {
            }
        }
        this.linkColor = -16743231;
    }

    // colours an entity range, shifting it back when it runs past the text length
    private void applySpan(Spannable spannable, int start, int end, int textLength) {
        // Negative offsets are ignored. If an entity ends past the text, the whole range is
        // shifted left by the overshoot, so start 10 and end 25 on a 20-character text become 5 to
        // 20. A range that is still out of bounds throws, the exception is caught and no span is
        // set.
        if (spannable != null && start >= 0 && end >= 0) {
            int shift = 0;
            if (end > textLength) {
                shift = end - textLength;
            }
            try {
                spannable.setSpan(new ForegroundColorSpan(this.linkColor), start - shift, end - shift, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        // Missing or empty items report -1 instead of a tweet id.
        long id = -1;
        TweetItem item = (TweetItem) this.getItem(position);
        if (item != null && item.isPresent()) {
            id = item.getId();
        }
        return id;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        // A row is inflated only when there is no view to reuse, and its child views are looked up
        // once and kept in the holder set as the row's tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.rowLayoutId, parent, false);
            if (convertView != null) {
                TweetViewHolder holder = new TweetViewHolder();
                holder.nameView = (TextView) convertView.findViewById(this.nameId);
                holder.screenNameView = (TextView) convertView.findViewById(this.screenNameId);
                holder.descriptionView = (TextView) convertView.findViewById(this.descriptionId);
                holder.dateView = (TextView) convertView.findViewById(this.dateId);
                holder.thumbView = (ImageView) convertView.findViewById(this.thumbnailId);
                convertView.setTag(holder);
            }
        }
        if (convertView != null) {
            TweetViewHolder holder = (TweetViewHolder) convertView.getTag();
            TweetItem item = (TweetItem) this.getItem(position);
            // Binding happens only with a holder and an item that has a Status or a Tweet;
            // otherwise the view is returned as it stands.
            if (holder != null && item != null && item.isPresent()) {
                if (holder.thumbView != null) {
                    // A null thumbnail URL is replaced with an empty string, so the tag and the
                    // load call never get null.
                    String thumbUrl = item.thumbUrl != null ? item.thumbUrl : "";
                    ImageViewCallback callback = new ImageViewCallback(holder.thumbView, thumbUrl);
                    // The view is tagged with the URL before the load call, and the tag is cleared
                    // again when a drawable comes back immediately.
                    holder.thumbView.setTag(thumbUrl);
                    Drawable drawable = this.imageLoader.load(thumbUrl, callback);
                    if (drawable != null) {
                        holder.thumbView.setImageDrawable(drawable);
                        holder.thumbView.setTag(null);
                    } else {
                        // Cleared so a recycled row does not show a previous tweet's thumbnail.
                        holder.thumbView.setImageDrawable(null);
                    }
                }
                String username = item.getUserName();
                String screenName = item.getScreenName();
                // For example, name Bob with screen name bob shows Bob and @bob. With no name,
                // @bob moves into the name view and the screen-name view is blanked.
                if (!screenName.equals("")) {
                    screenName = "@" + screenName;
                }
                if (username.equals("")) {
                    username = screenName;
                    screenName = "";
                }
                if (holder.nameView != null) {
                    holder.nameView.setText(username);
                }
                if (holder.screenNameView != null) {
                    holder.screenNameView.setText(screenName);
                }
                if (holder.descriptionView != null) {
                    // The length of the raw text is passed to applySpan, which uses it to pull
                    // overlong entity ranges back inside the text.
                    int tweetLength = item.getText().length();
                    // The SPANNABLE buffer type is what lets getText be cast to Spannable below
                    // and coloured in place.
                    holder.descriptionView.setText(item.getText(), TextView.BufferType.SPANNABLE);
                    UserMentionEntity[] mentions = null;
                    // Mentions, hashtags and URLs each come from the Status when present,
                    // otherwise from the Tweet, and all three use the same link colour.
                    if (item.status != null) {
                        mentions = item.status.getUserMentionEntities();
                    } else if (item.tweet != null) {
                        mentions = item.tweet.getUserMentionEntities();
                    }

                    if (mentions != null) {
                        // Each entity array re-reads the text view's Spannable, and the colours
                        // from earlier arrays stay on it, so all three kinds accumulate.
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        int length = mentions.length;
                        for (int index = 0; index < length; ++index) {
                            UserMentionEntity entity = mentions[index];
                            this.applySpan(spannable, entity.getStart(), entity.getEnd(), tweetLength);
                        }
                    }

                    HashtagEntity[] hashtags = null;
                    if (item.status != null) {
                        hashtags = item.status.getHashtagEntities();
                    } else if (item.tweet != null) {
                        hashtags = item.tweet.getHashtagEntities();
                    }

                    if (hashtags != null) {
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        int length = hashtags.length;
                        for (int index = 0; index < length; ++index) {
                            HashtagEntity entity = hashtags[index];
                            this.applySpan(spannable, entity.getStart(), entity.getEnd(), tweetLength);
                        }
                    }

                    URLEntity[] urls = null;
                    if (item.status != null) {
                        urls = item.status.getURLEntities();
                    } else if (item.tweet != null) {
                        urls = item.tweet.getURLEntities();
                    }

                    if (urls != null) {
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        int length = urls.length;
                        for (int index = 0; index < length; ++index) {
                            URLEntity entity = urls[index];
                            this.applySpan(spannable, entity.getStart(), entity.getEnd(), tweetLength);
                        }
                    }
                }
                if (holder.dateView != null) {
                    Date createdAt = null;
                    if (item.status != null) {
                        createdAt = item.status.getCreatedAt();
                    } else if (item.tweet != null) {
                        createdAt = item.tweet.getCreatedAt();
                    }
                    // Age thresholds: under a minute shows seconds, under an hour minutes, under a
                    // day hours, and under three days whole days followed by the short time.
                    Date now = new Date();
                    if (createdAt != null) {
                        String friendlyDate = "";
                        // Without a context no relative text is built, and the absolute form below
                        // is used.
                        if (this.context != null) {
                            long offset = now.getTime() - createdAt.getTime();
                            if (offset < 0) {
                                // A creation time in the future gives a negative offset and falls
                                // through to the absolute date.
                                friendlyDate = "";
                            } else if (offset < 60000) {
                                offset /= 1000;
                                // Ages are truncated by integer division, so 45500 ms becomes 45
                                // seconds ago.
                                friendlyDate = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) offset, offset);
                            } else if (offset < 3600000) {
                                // For example, 150000 ms becomes 2 minutes ago.
                                offset /= 60000;
                                if (offset >= 0) {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) offset, offset);
                                }
                            } else if (offset < 86400000) {
                                // For example, 7500000 ms becomes 2 hours ago.
                                offset /= 3600000;
                                if (offset >= 0) {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) offset, offset);
                                }
                            } else if (offset < 259200000) {
                                // For example, 100000000 ms becomes 1 day ago, followed by the
                                // short clock time of the tweet.
                                offset /= 86400000;
                                if (offset >= 0) {
                                    friendlyDate = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) offset, offset) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(createdAt);
                                }
                            }
                        }

                        // older or future dates fall back to an absolute date and time
                        if (friendlyDate.length() == 0) {
                            friendlyDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(createdAt) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(createdAt);
                        }
                        holder.dateView.setText(friendlyDate);
                    } else {
                        // A tweet without a creation date shows an empty date, which also clears
                        // text left on a reused row.
                        holder.dateView.setText("");
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Ids are tweet ids, which is the basis for reporting them as stable.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
