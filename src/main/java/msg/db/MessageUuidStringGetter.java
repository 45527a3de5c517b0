package msg.db;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.MsgDBHelperUtils;

/**
 * Shared stateless getter that renders a message uuid as a quoted SQL string literal.
 */
public final class MessageUuidStringGetter implements MsgDBHelperUtils.IGetString {
    public static final MessageUuidStringGetter instance = new MessageUuidStringGetter();

    @Override
    public final String getString(Object obj) {
        // A non-IMMessage argument throws ClassCastException.
        IMMessage message = (IMMessage) obj;
        String uuid = message.getUuid();
        // Quotes are doubled so the value stays a single SQL string literal
        return String.format("'%s'", uuid == null ? null : uuid.replace("'", "''"));
    }
}
