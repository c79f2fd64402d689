/*
 * Carries one order record: amount, timestamps, identifiers, numeric status codes with matching
 * text descriptions, and refund details. It stores exactly what the setters receive and never
 * derives a description from a code, so status and status_description can disagree if they are set
 * separately. The class implements Serializable, so an instance can be passed whole through Java
 * serialization.
 */
package xt.pasate.typical.bean;

import java.io.Serializable;

public class ConsultOrderBean implements Serializable {
    /**
     * The amount is held as text, so arithmetic needs parsing first, and a value such as "19.90"
     * keeps its trailing zero exactly as it was set.
     */
    public String amount;
    /**
     * This is a boxed Long, unlike the int fields, so it can be null; unboxing getCreated_time()
     * into a long while it is unset throws NullPointerException.
     */
    public Long created_time;
    public int id;
    public int level;
    public String name;
    public String order_sn;
    public String refund_denial_reason;
    public int refund_status;
    public String refund_status_description;
    public int status;
    public String status_description;
    public int type;
    /**
     * This is a String while created_time is a Long, so the two timestamps use different
     * representations and cannot be compared directly.
     */
    public String updatetime;

    public String getAmount() {
        return amount;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getRefund_denial_reason() {
        return refund_denial_reason;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getRefund_status_description() {
        return refund_status_description;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_description() {
        return status_description;
    }

    public int getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setRefund_denial_reason(String refund_denial_reason) {
        this.refund_denial_reason = refund_denial_reason;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefund_status_description(String refund_status_description) {
        this.refund_status_description = refund_status_description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_description(String status_description) {
        this.status_description = status_description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
