/*
 * Lists the WMS command codes. Each one pairs a 1-byte code with a readable description.
 * Descriptions appear in message toString output, and createOrder maps a received code back to its
 * constant.
 */
package com.sf.isort.wms.protocol;

public enum WMSOrder {
    HEART(0x80, "WMS心跳消息"),
    SELF_CHECK(0x81, "自检"),
    SELF_CHECK_RESULT(0x82, "自检结果"),
    DEST_REQ(0x83, "请求目的地"),
    UNLOAD(0x84, "快件落袋"),
    PRINT(0x85, "打印"),
    BOX_STATE(0x86, "格口状态"),
    BOX_SHOW(0x87, "格口显示"),
    BOX_ALARM(0x88, "格口报警"),
    BOX_UNALARM(0x89, "格口解除报警"),

    DEST_REQ_EX(0x90, "请求目的地扩展"),
    INFO(0x91, "下位机基本信息"),
    CONTRABAND(0x92, "违禁品信息"),
    BOX_LOCK(0x93, "一键锁格");

    /**
     * The code written to or read from the command byte of a frame.
     */
    int order = 0;
    String desc = "";

    WMSOrder(int order, String desc) {
        this.order = order;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Does a linear search over all constants. Returns null for a code that has no match, for
     * example 0x8A, which falls between the 0x80–0x89 and 0x90–0x93 ranges.
     */
    public static WMSOrder createOrder(int type) {
        for (WMSOrder order : values()) {
            if (order.getOrder() == type) {
                return order;
            }
        }
        return null;
    }
}
