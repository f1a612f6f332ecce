package com.calverex.smart.thingtangramapi;

public final class R$id {
  private R$id() {}
}
