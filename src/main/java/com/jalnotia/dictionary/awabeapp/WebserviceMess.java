package com.jalnotia.dictionary.awabeapp;

/**
 * One request of JalnotiaAppController: the message id (DefJalnotiaApp.MESS_ID_*) says what is
 * asked, and data holds the answer once the request is done.
 */
public class WebserviceMess {
    private int messId;
    private Object data;

    public int getMessId() {
        return messId;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
