precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 u_Size;
uniform float u_Radius;
uniform float u_Spacing;

// Box blur over a 3x3 grid whose samples lie radius * spacing pixels apart.
void main()
{
    vec2 offset = u_Radius * u_Spacing / u_Size;
    vec4 sum = vec4(0.0);
    for (int x = -1; x <= 1; x++) {
        for (int y = -1; y <= 1; y++) {
            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * offset);
        }
    }
    gl_FragColor = sum / 9.0;
}
