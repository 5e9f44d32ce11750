package com.just.agentweb;

/** Stand-in for AgentWeb's PermissionInterceptor (AgentWeb is not served here): true blocks the page's permission request. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
