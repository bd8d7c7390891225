// Stand-in for AndroidX's notification builder: builds a real android.app.Notification.
package d.g.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class i {
    /** Texts longer than this are cut. */
    public static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public CharSequence title;
    /** Content text. */
    public CharSequence e;
    /** Content intent. */
    public PendingIntent f;
    /** Priority. */
    public int g;
    /** Style. */
    public j i;
    /** Group key. */
    public String j;
    /** Group summary. */
    public boolean k;
    /** Visibility. */
    public int m;
    /** Channel id. */
    public String n;
    /** Timeout in milliseconds. */
    public long o;
    /** The notification whose icon, when, vibrate, defaults, flags and ticker are set directly. */
    public final Notification q = new Notification();

    public i(Context context, String channelId) {
        this.context = context;
        this.n = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    /** Sets the content title. */
    public i c(CharSequence title) {
        this.title = b(title);
        return this;
    }

    /** Sets or clears a flag of the notification. */
    public void d(int flag, boolean on) {
        q.flags = on ? q.flags | flag : q.flags & ~flag;
    }

    /** Sets the sound. */
    public i e(Uri sound) {
        q.sound = sound;
        return this;
    }

    /** Sets the style. */
    public i f(j style) {
        i = style;
        style.a = this;
        return this;
    }

    /**
     * Needs API 26 or later for the channel constructor and setTimeoutAfter, unlike
     * NotificationCompat's builder, which picks calls by API level.
     */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, n)
                .setSmallIcon(q.icon)
                .setWhen(q.when)
                .setContentTitle(title)
                .setContentText(e)
                .setContentIntent(f)
                .setPriority(g)
                .setGroup(j)
                .setGroupSummary(k)
                .setVisibility(m)
                .setTimeoutAfter(o)
                .setSound(q.sound)
                .setVibrate(q.vibrate)
                .setDefaults(q.defaults)
                .setTicker(q.tickerText);
        // Any style is built as an inbox of its lines, because this stub has no other style.
        if (i != null) {
            Notification.InboxStyle inbox = new Notification.InboxStyle();
            for (CharSequence line : i.b) {
                inbox.addLine(line);
            }
            builder.setStyle(inbox);
        }
        Notification notification = builder.build();
        notification.flags |= q.flags;
        return notification;
    }
}
