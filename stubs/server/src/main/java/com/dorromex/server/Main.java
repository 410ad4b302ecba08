// Replacement of the app's backend server: command-line entry. Usage: java ... com.dorromex.server.Main [port]  (default 8080)
package com.dorromex.server;

import java.util.concurrent.CountDownLatch;

public class Main {
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Backend.verbose = true;
    Backend b = Backend.start(port);
    Runtime.getRuntime().addShutdownHook(new Thread(b::shutdown));
    System.out.println("Backend replacement listening at " + b.baseUrl());
    System.out.println("  api:       " + b.apiUrl());
    System.out.println("  websocket: " + b.webSocketUrl() + "{userId}/userType=1");
    System.out.println("  admin:     " + b.baseUrl() + "admin/{acceptOrder|startOrder|askConfirm|sendChat|workerInbox|smsCode|order|orders|users|payRequests}");
    System.out.println("  demo user: 13800000000 / 123456");
    new CountDownLatch(1).await();
  }
}
