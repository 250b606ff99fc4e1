// Stand-in for Capacitor's permission state.
package com.getcapacitor;

public enum PermissionState { GRANTED, DENIED }
