/*
 * Holds no settings; init stores it statically for the client.
 */
package com.alrera.im.mn.sdk.client;

public class AmicoOptions {

}
