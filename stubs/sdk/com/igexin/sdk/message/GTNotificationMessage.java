// Stand-in for the Getui push SDK's GTNotificationMessage (com.igexin.sdk.message): a notification event; never delivered here.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
