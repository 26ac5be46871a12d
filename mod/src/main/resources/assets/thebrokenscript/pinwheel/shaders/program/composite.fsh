#version 150

// Chromatic aberration: red and blue are sampled a little apart, green stays in place.
uniform sampler2D DiffuseSampler0;

in vec2 texCoord;

out vec4 fragColor;

// How far red and blue move, as a fraction of the screen's width.
const vec2 OFFSET = vec2(0.003, 0.0);

void main() {
    vec4 color = texture(DiffuseSampler0, texCoord);
    float red = texture(DiffuseSampler0, texCoord + OFFSET).r;
    float blue = texture(DiffuseSampler0, texCoord - OFFSET).b;
    fragColor = vec4(red, color.g, blue, color.a);
}
