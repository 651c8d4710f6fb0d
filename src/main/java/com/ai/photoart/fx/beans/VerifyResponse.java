package com.ai.photoart.fx.beans;

/**
 * 购买校验的返回，字段与购买上报相同
 */
public class VerifyResponse extends BuyResponse {
}
