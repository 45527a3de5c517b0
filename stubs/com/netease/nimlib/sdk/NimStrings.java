// Stand-in for the NIM chat SDK's NimStrings class (the texts of its status-bar notifications).
package com.netease.nimlib.sdk;

public class NimStrings {
    public String status_bar_multi_messages_incoming = "%d contacts sent %d messages";
    public String status_bar_image_message = "[Image]";
    public String status_bar_audio_message = "[Audio]";
    public String status_bar_custom_message = "[Custom message]";
    public String status_bar_file_message = "[File]";
    public String status_bar_location_message = "[Location]";
    public String status_bar_notification_message = "[Notification]";
    public String status_bar_ticker_text = "You have a new message";
    public String status_bar_unsupported_message = "[Unsupported message]";
    public String status_bar_video_message = "[Video]";
    public String status_bar_hidden_message_content = "You have a new message";
}
