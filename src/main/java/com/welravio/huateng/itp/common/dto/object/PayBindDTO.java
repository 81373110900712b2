/*
 * Holds an Account with a PayChannel value, the account identifier on that channel and a token id,
 * each set and read directly.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.PayChannel;

public class PayBindDTO {
    private Account account;
    /**
     * Typed as the PayChannel enum, whereas PayInfo keeps its payment channel as an Integer, so
     * passing a channel between the two needs a conversion.
     */
    private PayChannel payChannel;
    private String channelAccount;
    private String tokenId;

    public Account getAccount() {
        return account;
    }

    public String getChannelAccount() {
        return channelAccount;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setChannelAccount(String channelAccount) {
        this.channelAccount = channelAccount;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
