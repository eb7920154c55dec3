package com.galvafen.sdk.utils.http.param;

import java.util.HashMap;

/**
 * Request parameters, sent as they are.
 */
public class BLRequestParam<V> extends HashMap<String, V> {
}
