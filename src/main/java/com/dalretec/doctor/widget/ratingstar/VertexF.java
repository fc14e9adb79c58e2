/*
 * Holds one float vertex that can point to the next vertex, so several vertices form a chain.
 */
package com.dalretec.doctor.widget.ratingstar;

//顶点数据结构
class VertexF {
    public float x;
    public float y;
    public VertexF next; //多个顶点单链表
    public VertexF() {
    }
    public VertexF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
