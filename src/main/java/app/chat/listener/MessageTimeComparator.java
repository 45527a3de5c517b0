package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

/**
 * 按照时间顺序排序。
 */
public final class MessageTimeComparator implements Comparator {
    public static final MessageTimeComparator instance = new MessageTimeComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Throws ClassCastException for anything other than an IMMessage.
        IMMessage msg1 = (IMMessage)obj1;
        IMMessage msg2 = (IMMessage)obj2;
        // Sorts oldest first. Long.compare avoids the overflow that subtracting two times could
        // cause. Equal times return 0.
        return Long.compare(msg1.getTime(), msg2.getTime());
    }
}
