package com.aldaza.codec;

public class AppContext {
}
