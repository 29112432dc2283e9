/*
 * Holds the broker settings that FetchMessage needs: the host address, the port, the credentials,
 * the default exchange name and the queue expiry. FetchMessage's constructor copies them into a
 * RabbitMQ ConnectionFactory, so they have to be set before a FetchMessage is created.
 */
package com.raldavik.app.news.bean;

public class MqConfigBean {

    private String defaultExchange;
    /**
     * A boxed Long, so a missing value stays null. FetchMessage passes it as the queue's x-expires
     * argument, which is in milliseconds.
     */
    private Long expTtl;
    private String mqIp;
    private String mqIpType;
    private String mqPassword;
    /**
     * Stored as text, but FetchMessage parses it with Integer.parseInt, so it has to hold a
     * decimal integer such as 5672.
     */
    private String mqPort;
    private String mqUsername;

    public String getDefaultExchange() {
        return defaultExchange;
    }

    public Long getExpTtl() {
        return expTtl;
    }

    public String getMqIp() {
        return mqIp;
    }

    public String getMqIpType() {
        return mqIpType;
    }

    public String getMqPassword() {
        return mqPassword;
    }

    public String getMqPort() {
        return mqPort;
    }

    public String getMqUsername() {
        return mqUsername;
    }

    public void setDefaultExchange(String defaultExchange) {
        this.defaultExchange = defaultExchange;
    }

    public void setExpTtl(Long expTtl) {
        this.expTtl = expTtl;
    }

    public void setMqIp(String mqIp) {
        this.mqIp = mqIp;
    }

    public void setMqIpType(String mqIpType) {
        this.mqIpType = mqIpType;
    }

    public void setMqPassword(String mqPassword) {
        this.mqPassword = mqPassword;
    }

    public void setMqPort(String mqPort) {
        this.mqPort = mqPort;
    }

    public void setMqUsername(String mqUsername) {
        this.mqUsername = mqUsername;
    }
}
