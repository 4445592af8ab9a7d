/*
 * Wraps a response made of a code string and a nested TokenItem, which carries its own code, a
 * user id and a token. Only getToken passes through WzhToolUtil.changeStringNull. Both toString
 * methods print the raw fields, so a null token shows as "null" there.
 */
package com.rallevik.maritimelogistics.domain;

import com.rallevik.maritimelogistics.utils.WzhToolUtil;

import java.io.Serializable;

public class TokenInfo implements Serializable {

    private String code;
    private TokenItem result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TokenItem getResult() {
        return result;
    }

    public void setResult(TokenItem result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "TokenInfo{" +
                "code='" + code + '\'' +
                ", result=" + result +
                '}';
    }


    /**
     * As a non-static inner class, each TokenItem is tied to an enclosing TokenInfo. Plain Java
     * code can only create one through an existing instance, as in info.new TokenItem().
     */
    public class TokenItem implements Serializable {

        private String code;
        private String userId;
        private String token;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return WzhToolUtil.changeStringNull(token);
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "TokenItem{" +
                    "code='" + code + '\'' +
                    ", userId='" + userId + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
