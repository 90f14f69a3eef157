// Stand-in for the maker's SDK class Event (com.huahansoft.hhsoftsdkkit.third): results of pay and share, posted
// on EventBus. 1 = done, 3 = cancelled, else failed.
package com.huahansoft.hhsoftsdkkit.third;

public class Event {

    public static class ThirdPayEvent {
        private final int payResult;

        public ThirdPayEvent(int payResult) {
            this.payResult = payResult;
        }

        public int getPayResult() {
            return payResult;
        }
    }

    public static class ThirdShareEvent {
        private final int shareResult;

        public ThirdShareEvent(int shareResult) {
            this.shareResult = shareResult;
        }

        public int getShareResult() {
            return shareResult;
        }
    }
}
