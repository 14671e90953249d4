package com.game.mega333;

// InfoDialog holds a Download but calls nothing on it, so it has no members.
public class Download {
}
