package com.alrera.im.client.net.dto;

/**
 * 断线重连后重新登录: the same fields as LoginDto, sent under its own model name.
 */
public class ReconnectionLoginDto extends LoginDto {
}
